// Stand-in for MobAPM's APMMobCommunicator: only its JSON helper (field "e", as named in the SDK)
// and the error it throws for a non-200 reply.
package com.mob.mobapm.internal;

import com.mob.tools.utils.Hashon;

public class APMMobCommunicator {
    public final Hashon e = new Hashon();

    public static class NetworkError extends Exception {
        public NetworkError(String message) { super(message); }
    }
}
