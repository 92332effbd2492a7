package com.zalderia.mainthread;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadSubjectHolder {
    private static MainThreadSubject INSTANCE = null;

    /**
     * Lazily created shared subject that delivers values on the main thread.
     */
    public static MainThreadSubject getInstance(){
        if (INSTANCE == null)
            INSTANCE = new MainThreadSubject();
        return INSTANCE;
    }

    /**
     * The handler is bound to the main looper whichever thread constructs the subject.
     */
    public static class MainThreadSubject extends com.squareup.otto.Bus {
        private final Handler handler;

        public MainThreadSubject() {
            super();
            this.handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void post(Object t) {
            // A value emitted on the main thread is delivered before post returns. From any other
            // thread it is queued and delivered later, in posting order.
            if(Looper.myLooper() == Looper.getMainLooper()){
                super.post(t);
                return;
            }

            handler.post(()-> deliver(t));
        }

        public void deliver(Object t){
            super.post(t);
        }
    }
}
