package app.graph;

public class TaskResult2 {
    /**
     * Set only through Results.failure(error); stays null for every other status.
     */
    private Exception error;
    // 1 = pending, 2 = success, 3 = failed, 4 = cancelled
    private final int status;


    private TaskResult2(int status) {
        this.status = status;
    }

    private static void setError(TaskResult2 result, Exception error) {
        result.error = error;
    }

    public Exception getError() {
        return error;
    }

    /**
     * Only status 2 counts as success; cancelled (4) is neither success nor failure.
     */
    public boolean isSuccess() {
        return status == 2;
    }

    public boolean isFailure() {
        return status == 3;
    }

    public boolean isPending() {
        return status == 1;
    }

    /**
     * The only way to create results, because the constructor is private.
     */
    public static class Results {

        public static TaskResult2 success() {
            return new TaskResult2(2);
        }

        public static TaskResult2 failure(Exception error) {
            TaskResult2 result = new TaskResult2(3);
            TaskResult2.setError(result, error);
            return result;
        }

        /**
         * A failure with no exception to report; the nodes call it under both names.
         */
        public static TaskResult2 failure() {
            return new TaskResult2(3);
        }

        public static TaskResult2 fail() {
            return failure();
        }

        public static TaskResult2 cancelled() {
            return new TaskResult2(4);
        }

        public static TaskResult2 pending() {
            return new TaskResult2(1);
        }
    }
}
