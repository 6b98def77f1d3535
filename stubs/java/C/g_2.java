/*
 * Stand-in for the shrunk PDF view's first-render listener behind C.g_2: page count and page size.
 */
package C;

public interface g_2 {
    void onInitiallyRendered(int pageCount, float pageWidth, float pageHeight);
}
