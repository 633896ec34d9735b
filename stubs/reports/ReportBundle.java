// Stand-in for a crash reporter's queued report (not served under this name): its id and its file.
package reports;

import java.io.File;

public interface ReportBundle {
    String reportId();

    File reportFile();
}
