package app.base;

import B4.u0_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import app.binding.GroupItemBinding;

import L6.g_2;

import d5.a_2;

import P6.c_2;

/**
 * Chooses its result by id. 0 gives a new object on every call, 1 and 2 give shared instances, and
 * any other id gives the session manager.
 */
public final class SwitchProvider implements c_2 {
    public final int id;

    /**
     * The no-argument form always uses id 0.
     */
    public SwitchProvider() {
        this.id = 0;
    }

    @Override // P6.c_2
    public final Object get() {
        int i = this.id;
        if (i == 0) {
            return new g_2();
        }
        if (i == 1) {
            a_2 instance = a_2.e();
            u0_2.l(instance);
            return instance;
        } else if (i != 2) {
            SessionManager instance2 = SessionManager.getInstance();
            u0_2.l(instance2);
            return instance2;
        } else {
            RemoteConfigManager instance3 = RemoteConfigManager.getInstance();
            u0_2.l(instance3);
            return instance3;
        }
    }

    public SwitchProvider(GroupItemBinding groupItemBinding, int i) {
        this.id = i;
    }
}
