// Replacement for androidx.work.impl.constraints.WorkConstraintsCallback (WorkManager fragment in work/constraints).
package work.state;

import java.util.List;

public interface WorkConstraintsCallback {
    void onAllConstraintsMet(List<String> workSpecIds);

    void onAllConstraintsNotMet(List<String> workSpecIds);
}
