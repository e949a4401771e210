/*
 * Defines a fixed-size about window with a title, a separator, a contact heading, four contact
 * lines and a Close button, all placed with GroupLayout in initComponents. The constructor only
 * calls initComponents, which creates the components, sets the window flags, wires the button and
 * packs the window to its preferred size. The Close button and the window's close box act
 * differently: the button hides the window so it can be shown again, while the close box disposes
 * it. main shows one instance on the event dispatch thread.
 */
package torrania;

/**
 * About window. Its Close button hides this window.
 */
public class Sobre extends javax.swing.JFrame {

    /** Creates new form Sobre */
    public Sobre() {
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // The two dialogs get a preferred size of 400 by 300 from their layouts below, but they
        // are not placed in this window's layout.
        jDialog1 = new javax.swing.JDialog();
        jDialog2 = new javax.swing.JDialog();
        jLabel4 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jToggleButton1 = new javax.swing.JToggleButton();
        jLabel5 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();

        // Each dialog's layout is a single gap that prefers 400 wide (or 300 high), has a minimum
        // of 0 and can grow without limit.
        javax.swing.GroupLayout jDialog1Layout = new javax.swing.GroupLayout(jDialog1.getContentPane());
        jDialog1.getContentPane().setLayout(jDialog1Layout);
        jDialog1Layout.setHorizontalGroup(
            jDialog1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        jDialog1Layout.setVerticalGroup(
            jDialog1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout jDialog2Layout = new javax.swing.GroupLayout(jDialog2.getContentPane());
        jDialog2.getContentPane().setLayout(jDialog2Layout);
        jDialog2Layout.setHorizontalGroup(
            jDialog2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        jDialog2Layout.setVerticalGroup(
            jDialog2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );

        // Closing through the window decoration disposes the frame and releases its native
        // resources; a later setVisible(true) on the same object recreates them.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("About WebSimple-MIPS ...");
        // Always on top keeps the window above other windows while it is open.
        setAlwaysOnTop(true);
        setFocusCycleRoot(false);
        setFocusTraversalPolicy(null);
        setFocusable(false);
        // A non-focusable window state keeps the window from taking keyboard focus when shown, so
        // the Close button is used with the mouse.
        setFocusableWindowState(false);
        // The platform picks the first on-screen position; with resizing turned off, the packed
        // size stays fixed.
        setLocationByPlatform(true);
        setResizable(false);

        jLabel4.setText("Carlos Mendes (cmendes@mail.example)");

        jLabel3.setText("Paulo Ribeiro (pribeiro@mail.example)");

        jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)); // NOI18N
        jLabel6.setText("Contact:");

        jLabel2.setText("Lucas Tavares (ltavares@mail.example)");

        jToggleButton1.setText("Close");
        // The action fires on every click, whichever way the toggle's selected state flips, so
        // each click hides the window.
        jToggleButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton1ActionPerformed(evt);
            }
        });

        jLabel5.setText("Andre Costa ( acosta@mail.example)");

        // If the named font is missing, AWT substitutes a default font, so the
        // title width can vary. The flexible leading gap absorbs that.
        jLabel1.setFont(new java.awt.Font("BankGothic Lt BT", java.awt.Font.BOLD, 20)); // NOI18N
        jLabel1.setText("WebSimple-MIPS");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the separator is fixed at 245 pixels, and the heading and contact lines
        // share one left-aligned column. The last contact line and the Close button are
        // right-aligned together, and the title is pushed right by a gap of at least 87 that can
        // grow.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 245, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel4)
                                .addComponent(jLabel3)
                                .addComponent(jLabel6)
                                .addComponent(jLabel2)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(jToggleButton1)
                                    .addComponent(jLabel5))))
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                            .addContainerGap(87, Short.MAX_VALUE)
                            .addComponent(jLabel1))))
                .addContainerGap())
        );
        // Vertically the title is fixed at 22 pixels and two contact lines at 14, with fixed gaps
        // of 21 below the separator and 18 above the button; the bottom gap may stretch.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(21, 21, 21)
                .addComponent(jLabel6)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jToggleButton1)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getAccessibleContext().setAccessibleParent(this);

        // pack has to come last, after every component and both layout groups are set, because it
        // measures their preferred sizes.
        pack();
    }

    private void jToggleButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Hiding rather than disposing keeps the built components for the next time the window is
        // shown.
        setVisible(false);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // invokeLater builds and shows the frame on the event dispatch thread, where Swing
                // expects component work to happen.
                new Sobre().setVisible(true);
            }
        });
    }
    /**
     * These fields are assigned only in initComponents, so none of them is usable before the
     * constructor finishes.
     */
    private javax.swing.JDialog jDialog1;
    private javax.swing.JDialog jDialog2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JToggleButton jToggleButton1;
}
