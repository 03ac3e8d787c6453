// Stand-in for Google Mobile Ads' task span between two stages.
package unnamed;

public class TaskSpan {
    public TaskSpan(String name, TaskStage from, TaskStage to) {
    }
}
