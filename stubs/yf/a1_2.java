// Stand-in for kotlinx-coroutines' Job under a second name, written from its callers here.
package yf;

public interface a1_2 extends kotlinx.coroutines.Job {
}
