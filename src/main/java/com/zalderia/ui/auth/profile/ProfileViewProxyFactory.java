package com.zalderia.ui.auth.profile;

import app.mvp.h_2;
import app.mvp.l_2;

public class ProfileViewProxyFactory extends l_2 {
    @Override
    public g.b.a.n.a<? extends h_2> a() {
        // Every call returns a new dispatcher, so no instance is shared between callers.
        return new ProfileViewDispatcher();
    }
}
