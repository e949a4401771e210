/*
 * Shows the simulation report in a fixed-size, always-on-top window whose value labels callers
 * fill through setters. These cover the cycle, instruction and stall counts, the two processor
 * times, the speedup and the instruction/dependency text. Counts are shown as plain integers,
 * times get an " ns" suffix, and the speedup goes through tratarDouble to keep at most three
 * decimals. semSpeedup replaces the speedup with a placeholder and reveals two red note lines that
 * the constructor hides. The whole GroupLayout is built once in initComponents and packed, and no
 * setter repacks it.
 */
package torrania;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**INTERFACE RESPONSÁVEL POR MOSTRAR RELATÓRIO.**/
public class FormRelatorio extends JFrame {

    /**
     * This is the read-only text area on the left, wrapped in jScrollPane1 so long listings scroll
     * instead of growing the window.
     */
    private JTextArea cxTextoInstrucoesOutbuildings;
    private JLabel jLabel1;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    /**
     * The lb-prefixed labels hold values that the setters overwrite, and each shows "0" until its
     * setter is called.
     */
    private JLabel lbNumberCycles;
    private JLabel lbNumberInstructions;
    private JLabel lbNumberRAWStalls;
    /**
     * lbObs and lbObs2 together form one red sentence split across two lines, and they are shown
     * only by semSpeedup.
     */
    private JLabel lbObs;
    private JLabel lbObs2;
    /**
     * This label's text never changes. It is the left side of the drawn fraction "monocycle time
     * over pipeline time = value".
     */
    private JLabel lbResultado;
    private JLabel lbSpeedup;
    private JLabel lbTimePipeline;
    private JLabel lbTimeProcessorMonocycle;

    public FormRelatorio() {
        initComponents();
        // The notes are hidden after pack has already run with them visible, so the window keeps
        // room for them and semSpeedup can show them without resizing.
        lbObs.setVisible(false);
        lbObs2.setVisible(false);
    }

    /**
     * Call this after setSpeedup. A later setSpeedup would overwrite "#####" with a number while
     * the red notes stay visible.
     */
    public void semSpeedup() {
        lbObs.setVisible(true);
        lbObs2.setVisible(true);
        lbSpeedup.setText("#####");
    }

    /**Set tempos de pipeline.**/
    public void setTimePipeline(double time) {
        // Double.toString formats the value without rounding: 12.5 shows "12.5 ns", and values of
        // 10^7 or more appear in exponent form, such as "1.0E7 ns".
        lbTimePipeline.setText("" + time + " ns");
    }
    
    /**Set tempos de monocycle.**/
    public void setTimeMonocycle(double time) {
        lbTimeProcessorMonocycle.setText("" + time + " ns");
    }
    
    /**Set speedup.**/
    public void setSpeedup(double speedup) {
        // The double becomes text through Double.toString and is then truncated. For example,
        // 1.6666666666666667 shows as "1.666".
        String texto = tratarDouble(speedup + "");
        lbSpeedup.setText("" + texto);
    }

    /**Set texto da caixa de instrução.**/
    public void setCxtexto(String str) {
        // The leading "" turns a null argument into the text "null" instead of passing null to
        // setText.
        cxTextoInstrucoesOutbuildings.setText("" + str);
    }
    
    /**Set número de ciclos.**/
    public void setNumberCycles(int num) {
        lbNumberCycles.setText("" + num);
    }
    /**Set número de stalls.**/
    public void setNumberStalls(int num) {
        lbNumberRAWStalls.setText("" + num);
    }
    
    /**Set número de instruções.**/
    public void setLbInstrucoes(int num) {
        lbNumberInstructions.setText("" + num);
    }

    /**
     * Este método retorna o número com no máximo três casas decimais.
     *@param str número double.
     **/
    public String tratarDouble(String str) {
        // This works on the decimal text, not the number, so it truncates rather than rounds:
        // "2.71828" becomes "2.718" and "3.5" stays "3.5". An empty string returns "".
        String retorno = "";
        int i=0;
        int j=0;

        // This copies characters up to and including the first '.'. Without a dot, as in
        // "Infinity" or "NaN", it copies the whole string and ends with i equal to the length.
        for (; i < str.length(); i++) {
            retorno += str.charAt(i);
            if (str.charAt(i) == '.')
                break;
        }

        // After the break, i points at the dot already copied, so this steps to the first decimal
        // digit. In the no-dot case i passes the end and the loop below does nothing.
        i++;
        // At most three more characters are copied. For exponent text such as "1.0E7", these are
        // "0E7", so the result is unchanged.
        while(i < str.length() && j < 3) {
            retorno += str.charAt(i++);
            j++;
        }
        return retorno;
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jSeparator1 = new JSeparator();
        jLabel4 = new JLabel();
        lbNumberCycles = new JLabel();
        lbNumberInstructions = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel5 = new JLabel();
        lbNumberRAWStalls = new JLabel();
        jLabel6 = new JLabel();
        jLabel9 = new JLabel();
        lbResultado = new JLabel();
        jLabel11 = new JLabel();
        jSeparator2 = new JSeparator();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        lbSpeedup = new JLabel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        lbTimeProcessorMonocycle = new JLabel();
        lbTimePipeline = new JLabel();
        jScrollPane1 = new JScrollPane();
        cxTextoInstrucoesOutbuildings = new JTextArea();
        lbObs = new JLabel();
        lbObs2 = new JLabel();

        // Closing disposes only this window. Not being resizable, it keeps the size that pack
        // gives at the end of this method.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("WebSimple-MIPS :: Report");
        setAlwaysOnTop(true);
        setResizable(false);

        // If this font is not installed, Java falls back to a default
        // family, so the title may look different.
        jLabel1.setFont(new Font("BankGothic Lt BT", Font.BOLD, 24)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Report");

        // The field captions use bold 11-point Tahoma, while value labels keep the default font.
        jLabel2.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel2.setText("Instructions / Outbuildings");

        jLabel4.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel4.setText("Execution:");

        // Counters start at "0" so the layout reserves space before any setter runs.
        lbNumberCycles.setText("0");

        lbNumberInstructions.setText("0");

        jLabel7.setText("Cycles");

        jLabel8.setText("Instructions");

        jLabel5.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel5.setText("Stalls:");

        lbNumberRAWStalls.setText("0");

        jLabel6.setText("RAW Stalls");

        jLabel9.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel9.setText("Speedup: ");

        lbResultado.setFont(new Font("Tahoma", Font.BOLD, 11));
        lbResultado.setText("Speedup =");

        // jLabel11, jSeparator2 and jLabel12 are stacked vertically to draw a fraction, monocycle
        // time over pipeline time. jLabel13's "=" and lbSpeedup sit to its right.
        jLabel11.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel11.setText("Time monocycle processor ");

        // A black separator makes the line of the fraction visible.
        jSeparator2.setForeground(Color.BLACK);

        jLabel12.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel12.setText("Time pipeline processor ");

        jLabel13.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel13.setText("=");

        lbSpeedup.setText("0");

        jLabel14.setText("Time monocycle processor :");

        jLabel15.setText("Time pipeline processor :");

        lbTimeProcessorMonocycle.setText("0");

        lbTimePipeline.setText("0");

        // The background, caret and disabled-text colors all match the 237 gray, and the area has
        // no border and is not editable. The area therefore blends into the window and shows no
        // caret.
        cxTextoInstrucoesOutbuildings.setBackground(new Color(237, 237, 237));
        // The column and row counts give only a starting preferred size, and the layout below sets
        // the actual width to 353 and the height to at least 287.
        cxTextoInstrucoesOutbuildings.setColumns(20);
        cxTextoInstrucoesOutbuildings.setEditable(false);
        cxTextoInstrucoesOutbuildings.setRows(5);
        cxTextoInstrucoesOutbuildings.setBorder(null);
        cxTextoInstrucoesOutbuildings.setCaretColor(new Color(237, 237, 237));
        cxTextoInstrucoesOutbuildings.setDisabledTextColor(new Color(237, 237, 237));
        // With the area as viewport view, listings longer than the pane scroll inside it.
        jScrollPane1.setViewportView(cxTextoInstrucoesOutbuildings);

        lbObs.setForeground(Color.RED);
        lbObs.setText("Note: There was no speedup in the implementation");

        lbObs2.setForeground(Color.RED);
        lbObs2.setText("of the pipeline in the processor.");

        // GroupLayout needs every component in both a horizontal and a vertical group, so any new
        // label must be added to both blocks below.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, everything is indented 24. The scroll pane (353 wide) is on the left, then
        // a 38 gap and the stats column. The Execution and Stalls groups sit 73 apart, and
        // jSeparator1 spans 546 across the top.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 353, GroupLayout.PREFERRED_SIZE)
                        .addGap(38, 38, 38)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lbObs)
                            .addComponent(jLabel9)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel15)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lbTimePipeline))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel14)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lbTimeProcessorMonocycle))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(lbNumberCycles)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel7))
                                    .addComponent(jLabel4))
                                .addGap(73, 73, 73)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(lbNumberRAWStalls)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel6))
                                    .addComponent(jLabel5)))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(lbNumberInstructions)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel8))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(lbResultado)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGap(14, 14, 14)
                                        .addComponent(jLabel12))
                                    .addGroup(layout.createSequentialGroup()
                                        .addGap(4, 4, 4)
                                        .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jLabel11)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel13)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lbSpeedup))
                            .addComponent(lbObs2)))
                    .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 546, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(48, Short.MAX_VALUE))
        );
        // Vertically, the order is title, separator and the Instructions heading. Below that, the
        // scroll pane and the stats column run side by side, and instruction count sits 20 below
        // cycles. A flexible gap of at least 24 pushes the red notes to the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel5)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(lbNumberRAWStalls)
                                    .addComponent(jLabel6)))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(lbNumberCycles)
                                        .addComponent(jLabel7))
                                    .addGroup(layout.createSequentialGroup()
                                        .addGap(20, 20, 20)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                            .addComponent(lbNumberInstructions)
                                            .addComponent(jLabel8))))))
                        .addGap(39, 39, 39)
                        .addComponent(jLabel9)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel14)
                            .addComponent(lbTimeProcessorMonocycle))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel15)
                            .addComponent(lbTimePipeline))
                        .addGap(35, 35, 35)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel11)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(lbResultado)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel13)
                                .addComponent(lbSpeedup)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel12)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 24, Short.MAX_VALUE)
                        .addComponent(lbObs)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lbObs2))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE))
                .addGap(37, 37, 37))
        );

        jLabel2.getAccessibleContext().setAccessibleName("");

        // pack fixes the window size here. Later setters change label text without repacking, so
        // values wider than the initial "0" must fit in the space already laid out.
        pack();
    }
}
