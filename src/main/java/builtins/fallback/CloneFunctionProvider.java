/*
 * Supplies a member scope for a class whose only declared function is a synthesized clone. When
 * the scope asks for its declared functions, computeDeclaredFunctions builds one descriptor owned
 * by the containing class. That descriptor is named clone, declared directly, with no annotations
 * and no source element. Its signature is then filled in, and it is returned in a one-element
 * list. The owning class comes from the constructor argument passed to GivenFunctionsMemberScope.
 */
package builtins.fallback;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl;

import kotlin.collections.CollectionsKt;

import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope;

import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class CloneFunctionProvider extends GivenFunctionsMemberScope {

    public static final CloneFunctionProvider NO_INSTANCE = null;

    /**
     * Built once and shared by every descriptor that computeDeclaredFunctions creates.
     */
    public static final Name CLONE_NAME = Name.identifier("clone");

    @Override

    public List<FunctionDescriptor> computeDeclaredFunctions() {
        ClassDescriptor owner = getContainingClass();
        // The descriptor is created bare here and stays incomplete until initialize sets its
        // receivers, parameters, return type, modality and visibility.
        SimpleFunctionDescriptorImpl clone = SimpleFunctionDescriptorImpl.create(owner,
                Annotations.Companion.getEMPTY(), CLONE_NAME, CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE);

        // The containing class's own receiver becomes the dispatch receiver, so clone is a member
        // called on an instance. The extension receiver passed below is null.
        ReceiverParameterDescriptor receiver = getContainingClass().getThisAsReceiverParameter();
        // One empty list is passed for all three list arguments below.
        EmptyList emptyList = EmptyList.INSTANCE;

        // No type or value parameters; it returns the built-ins root type, stays open for
        // overriding and is protected.
        clone.initialize(null, receiver, emptyList, emptyList, emptyList,
                DescriptorUtilsKt.getBuiltIns(getContainingClass()).getAnyType(), Modality.OPEN, DescriptorVisibilities.PROTECTED);
        // Each call builds a new descriptor and returns it as the sole element of the list.
        return CollectionsKt.listOf(clone);
    }

    public CloneFunctionProvider(StorageManager storageManager, ClassDescriptor containingClass) {
        super(storageManager, containingClass);
        // The null check on the storage manager runs only after super has already received it.
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
    }
}
