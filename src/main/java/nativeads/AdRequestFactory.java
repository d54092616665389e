package nativeads;

import h2.f_2;

/** Builds the ad request that the native ad preferences send. */
public final class AdRequestFactory {
    public static f_2 create() {
        return new f_2.a_2().c();
    }
}
