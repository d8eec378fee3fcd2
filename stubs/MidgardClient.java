/*
 * Stand-in for the Midgard game client: prints one line.
 */
package stubs;

public class MidgardClient {

    public static void main(String[] args) {
        System.out.println("Midgard client started");
    }
}
