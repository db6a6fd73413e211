/*
 * A built-ins set that creates its own module when constructed and keeps every platform-dependent
 * declaration. One instance is created at class load and exposed as FALLBACK_INSTANCE.
 */
package builtins.fallback;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter;

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

public final class FallbackBuiltIns extends KotlinBuiltIns {

    public static final FallbackBuiltIns NO_INSTANCE = null;

    public static final KotlinBuiltIns FALLBACK_INSTANCE = new FallbackBuiltIns();

    public FallbackBuiltIns() {
        // The storage manager is labelled with the class name, and the module is created in the
        // constructor so it exists before first use.
        super(new LockBasedStorageManager("FallbackBuiltIns"));
        this.createBuiltInsModule(true);
    }

    @Override

    public PlatformDependentDeclarationFilter getPlatformDependentDeclarationFilter() {
        // All.INSTANCE accepts every declaration, so none is filtered out as platform-dependent.
        return PlatformDependentDeclarationFilter.All.INSTANCE;
    }
}
