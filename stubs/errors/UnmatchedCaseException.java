// Stand-in for the Kotlin runtime's NoWhenBranchMatchedException, written from its callers here.
package errors;

public class UnmatchedCaseException extends kotlin.NoWhenBranchMatchedException {
}
