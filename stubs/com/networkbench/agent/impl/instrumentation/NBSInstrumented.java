/* Stand-in for the performance monitoring agent (com.networkbench), which is not served: it records nothing. */
package com.networkbench.agent.impl.instrumentation;

public @interface NBSInstrumented {
}
