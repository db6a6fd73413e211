package e6;

import i6.u4_2;

/**
 * The proxy the measurement SDK registers with its service in place of an event listener.
 */
public final class k1_2 {
    public final u4_2 listener;

    public k1_2(u4_2 listener) {
        this.listener = listener;
    }
}
