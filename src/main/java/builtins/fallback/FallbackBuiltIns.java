package builtins.fallback;

import core.BuiltIns;

import filters.DeclarationFilter;

import storage.LockedStorage;

/**
 * Shared built-ins backed by its own locked storage.
 */
public final class FallbackBuiltIns extends BuiltIns {

    public static final FallbackBuiltIns NO_INSTANCE = null;

    public static final BuiltIns FALLBACK_INSTANCE = new FallbackBuiltIns();

    public FallbackBuiltIns() {
        super(new LockedStorage("FallbackBuiltIns"));
        this.setUp(true);
    }

    @Override

    public DeclarationFilter getPlatformDependentDeclarationFilter() {
        // Accepts every platform-dependent declaration, so none is filtered out.
        return DeclarationFilter.AcceptAll.INSTANCE;
    }
}
