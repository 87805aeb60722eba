// Stand-in for a startup task: performs its steps in order, each once.
package startup;

import java.util.List;

public final class StartupTask {
    public final List<Runnable> steps;
    public int done;

    public StartupTask(List<Runnable> steps) {
        this.steps = steps;
    }

    public void perform() {
        while (done < steps.size()) {
            steps.get(done++).run();
        }
    }
}
