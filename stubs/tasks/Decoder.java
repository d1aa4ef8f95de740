// Stand-in for Play services' task continuation, under the name the key dispatcher implements.
package tasks;

public interface Decoder {
    Object then(Task task);
}
