/*
 * Stand-in for the shrunk YouTube player interface behind r1.f_2: c loads a video id from a start second.
 */
package r1;

public interface f_2 {
    void c(String videoId, float startSeconds);
}
