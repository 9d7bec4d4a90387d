package com.baidao.tools;

import com.squareup.otto.Bus;

/**
 * The app's one event bus; events are posted on the main thread.
 */
public class BusProvider {
    private static Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
