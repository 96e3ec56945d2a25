// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ExUnoTestConnectionResult implements ITestConnectionResult {
    private final List<ExUnoTestResult> testResults = new ArrayList<>();

    public void addTestResult(ExUnoTestResult testResult) {
        testResults.add(testResult);
    }

    public void addTestResults(Collection<ExUnoTestResult> added) {
        testResults.addAll(added);
    }

    @Override
    public List<ExUnoTestResult> getTestResults() {
        return testResults;
    }

    @Override
    public boolean isPassed() {
        return testResults.stream().allMatch(ExUnoTestResult::isPassed);
    }
}
