/*
 * Stand-in for the shrunk YouTube player listener behind s1.a_2.
 */
package s1;

import r1.f_2;

public abstract class a_2 {
    public abstract void onReady(f_2 player);
}
