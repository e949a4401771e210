/*
 * Builds a small always-on-top window that records a yes/no answer. Each button stores its choice
 * in resposta and hides the window, and getOpcaoSim returns the stored value. The answer starts
 * false and stays false if the window is closed from its title bar. Nothing here blocks or
 * notifies a caller, so the caller must read getOpcaoSim after the window has been hidden.
 */
package torrania;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class Dialog extends JFrame {

    /**
     * This is true only after the "Sim" button is pressed, and the other button sets it back to
     * false.
     */
    private boolean resposta;
    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel1;
    private JLabel jLabel2;

    public Dialog() {
        initComponents();
        this.resposta=false;
    }

    public boolean getOpcaoSim() {
        return this.resposta;
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jButton2 = new JButton();
        jButton3 = new JButton();

        // Closing from the title bar disposes the window without touching resposta, so the answer
        // read afterwards is the previous one (false if no button was pressed).
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Fim da simula\u00c3\u00a7\u00c3\u00a3o");
        setAlwaysOnTop(true);
        setLocationByPlatform(true);
        setResizable(false);

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Fim da Simula\u00c3\u00a7\u00c3\u00a3o!");

        jLabel2.setText("Deseja visualizar o relat\u00c3\u00b3rio? ");

        jButton2.setText("Sim");
        // The layout below fixes each button at 69 by 23 pixels, because min, preferred and max
        // are tied to those values there.
        jButton2.setMaximumSize(new Dimension(75, 23));
        jButton2.setMinimumSize(new Dimension(75, 23));
        // The anonymous listener only forwards the event, so the answer logic lives in the two
        // private handlers.
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("N\u00c3\u00a3o");
        jButton3.setMaximumSize(new Dimension(75, 23));
        jButton3.setMinimumSize(new Dimension(75, 23));
        jButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        // Horizontally, the title is indented 56 and the message is indented 24. The button row is
        // right-aligned under the message (TRAILING), with a flexible right margin of at least 24.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(56, 56, 56)
                .addComponent(jLabel1))
                .addGroup(layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jLabel2)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap(24, Short.MAX_VALUE))
                );
        // Vertically, the order is title, message, an 11-pixel gap, then both buttons on a shared
        // baseline.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addGap(11, 11, 11)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // pack sizes the window to the preferred layout once, and setResizable(false) keeps it at
        // that size.
        pack();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        this.resposta = true;
        // The window is hidden, not disposed, so the object and its answer stay available for
        // getOpcaoSim and the window can be shown again.
        setVisible(false);
    }

    private void jButton3ActionPerformed(ActionEvent evt) {
        this.resposta = false;
        setVisible(false);
    }
}
