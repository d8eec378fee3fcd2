/*
 * Stand-in for the Lunite game client: prints one line, written with Gson, one of its served dependencies.
 */
package stubs;

import com.google.gson.Gson;

public class LuniteClient {

    public static void main(String[] args) {
        System.out.println(new Gson().toJson("Lunite client started"));
    }
}
