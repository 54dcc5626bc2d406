/*
 * Working replacement: BasicBus, the bus class of Otto's never-released 2.0 line, written here on
 * top of the released Otto 1.3.8 Bus (from the registry), which does all the work: registering
 * @Subscribe methods, dispatching posted events to them (also to superclass types) and the
 * thread check of the given enforcer.
 */
package com.squareup.otto;

public class BasicBus extends Bus {

    public BasicBus(ThreadEnforcer enforcer) {
        super(enforcer);
    }
}
