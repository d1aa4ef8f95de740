// Stand-in for a seven-value holder that a service factory reads, written from its callers here.
package k;

public class Config {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
}
