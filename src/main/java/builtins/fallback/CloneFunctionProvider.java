package builtins.fallback;

import java.util.List;

import annotations.AnnotationSet;

import checks.Intrinsics;

import collections.EmptyCollection;

import descriptors.CallableMember;
import descriptors.ClassDeclaration;
import descriptors.FunctionDeclaration;
import descriptors.InheritanceMode;
import descriptors.ReceiverParameter;
import descriptors.Source;
import descriptors.Visibilities;

import impl.FunctionDeclarationImpl;

import lists.Lists;

import names.DeclarationName;

import resolve.DeclarationUtils;

import scopes.FunctionsScope;

import storage.StorageProvider;

/**
 * Supplies the single "clone" function of the containing class.
 */
public final class CloneFunctionProvider extends FunctionsScope {

    public static final CloneFunctionProvider NO_INSTANCE = null;

    public static final DeclarationName CLONE_NAME = DeclarationName.identifier("clone");

    @Override

    public List<FunctionDeclaration> getFunctions() {
        ClassDeclaration owner = this.containingClass;
        int flags = AnnotationSet.flags;
        // Declared directly in the containing class, with no annotations and no source element.
        FunctionDeclarationImpl clone = FunctionDeclarationImpl.create(owner,
                AnnotationSet.Defaults.EMPTY, CLONE_NAME, CallableMember.Kind.DECLARATION, Source.NONE);

        ReceiverParameter receiver = this.containingClass.getThisReceiver();
        EmptyCollection emptyList = EmptyCollection.INSTANCE;

        // No type or value parameters; it returns the built-ins root type, stays open for
        // overriding and uses the CLONE visibility.
        clone.initialize(null, receiver, emptyList, emptyList,
                DeclarationUtils.builtInsOf(this.containingClass).rootType(), InheritanceMode.OPEN, Visibilities.CLONE);
        // The list always holds exactly this one function.
        return Lists.listOf(clone);
    }

    public CloneFunctionProvider(StorageProvider storageManager, ClassDeclaration containingClass) {
        super(storageManager, containingClass);
        // This null check runs only after super has already received storageManager.
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
    }
}
