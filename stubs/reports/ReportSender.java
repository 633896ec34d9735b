// Stand-in for a crash reporter's report sender (not served under this name); the merged callback only checks it.
package reports;

public class ReportSender {
}
