/*
 * Starts the application: builds a non-resizable 808 by 434 window, puts a Simulador panel in it,
 * uses that panel's jMenuBar4 as the menu bar and shows it; closing the window ends the program.
 */
package torrania;

import java.awt.Dimension;

import javax.swing.JFrame;

public class Main
{
    public static void main(String[] args) throws Exception
    {
        JFrame frame = new JFrame(":: WebSimple-MIPS ::");

        int width = 800;
        int height = 400;

        Simulador panel = new Simulador();

        frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        frame.setSize( new Dimension ( width+4+4, height+4+30 ) );

        frame.getContentPane().add( panel );
        frame.setJMenuBar(panel.jMenuBar4);
        frame.setResizable( false );
        frame.setVisible(true);
    }
}
