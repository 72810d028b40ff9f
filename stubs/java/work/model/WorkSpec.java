// Replacement for androidx.work.impl.model.WorkSpec (WorkManager fragment in work/constraints): id and constraints.
package work.model;

import work.Constraints;

public class WorkSpec {
    public final String id;
    public Constraints constraints = new Constraints();

    public WorkSpec(String id) {
        this.id = id;
    }
}
