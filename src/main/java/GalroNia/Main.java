/*
 * Program entry point whose only action is constructing a JFrameMx.
 */
package GalroNia;

public class Main {

    public static void main(String[] args){

        new JFrameMx();
    }

}
