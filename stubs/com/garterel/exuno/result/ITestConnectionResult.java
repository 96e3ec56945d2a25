// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.result;

import java.util.List;

public interface ITestConnectionResult {
    List<ExUnoTestResult> getTestResults();

    /** True when every test result passed. */
    boolean isPassed();
}
