/*
 * Stand-in for the shrunk PDF view's error listener behind C.b_2.
 */
package C;

public interface b_2 {
    void onError(Throwable t);
}
