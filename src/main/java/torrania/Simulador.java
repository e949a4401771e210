/*
 * Builds a Swing panel with absolute layout where the user enters a program, picks three
 * forwarding paths, two times and a clock delay, and drives a Principal run with five buttons.
 * Play runs the Principal on a background thread. Pause and Stop set a flag on the Principal, then
 * interrupt that thread and join it. Next and Prev step on the event thread instead. Whenever a
 * run is started after the previous one has ended, the Principal and its animation component are
 * replaced together from the form values of that moment.
 */
package torrania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**Painel principal: programa, caminhos de adiantamento, tempos, controles e a animação.**/
public class Simulador extends JPanel {

    /**Janela About, uma só, fechada pelo próprio botão Close.**/
    static Sobre about = new Sobre();

    /**
     * Built here but never added to the panel; the window that holds the panel has to install it
     * as its menu bar, which the tests check for both the frame and the applet.
     */
    public JMenuBar jMenuBar4;

    JTextArea areaPrograma;
    JCheckBox cbMdEx;
    JCheckBox cbErEx;
    JCheckBox cbErMd;
    JTextField tfMonociclo;
    JTextField tfPipeline;
    JSpinner spTempoClock;
    JButton btPlay;
    JButton btPause;
    JButton btNext;
    JButton btPrev;
    JButton btStop;

    /**
     * The current run; its ani component is the one shown on the panel, and novaExecucao always
     * swaps the two together.
     */
    Principal principal;
    /**
     * Thread of the latest Play; null until the first Play, and kept after it ends, so play and
     * esperaExecucao check it before use.
     */
    private Thread execucao;

    /**Construtor que monta o painel com o pipeline vazio.**/
    public Simulador() {
        // A null layout manager means every child is placed only by its setBounds call, so each
        // component below needs explicit bounds.
        super(null);

        this.jMenuBar4 = new JMenuBar();
        JMenu menu = new JMenu("Help");
        JMenuItem itemAbout = new JMenuItem("About");
        itemAbout.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                about.setVisible(true);
            }
        });
        menu.add(itemAbout);
        this.jMenuBar4.add(menu);

        this.principal = new Principal();
        // These bounds are repeated in novaExecucao so that a replacement animation lands in the
        // same top strip.
        this.principal.ani.setBounds(100, 0, 600, 170);
        this.add(this.principal.ani);

        rotulo("Program:", 10, 175, 200);
        this.areaPrograma = new JTextArea();
        JScrollPane rolagem = new JScrollPane(this.areaPrograma);
        rolagem.setBounds(10, 195, 300, 170);
        this.add(rolagem);

        rotulo("Forwarding:", 330, 175, 150);
        this.cbMdEx = caixa("MEM to EX", 330, 195);
        this.cbErEx = caixa("WB to EX", 330, 220);
        this.cbErMd = caixa("WB to MEM", 330, 245);

        rotulo("Monocycle time (ns):", 500, 175, 150);
        this.tfMonociclo = campo("10", 175);
        rotulo("Pipeline time (ns):", 500, 200, 150);
        this.tfPipeline = campo("2", 200);
        rotulo("Clock delay (ms):", 500, 225, 150);
        // Starts at 500 ms, ranges from 0 to 5000 in steps of 100; the value is read only when
        // Play starts a thread, so changing it mid-run has no effect until the next Play.
        this.spTempoClock = new JSpinner(new SpinnerNumberModel(500, 0, 5000, 100));
        this.spTempoClock.setBounds(660, 225, 80, 22);
        this.add(this.spTempoClock);

        this.btPlay = botao("Play", 330, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                play();
            }
        });
        this.btPause = botao("Pause", 420, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The flag is set before the interrupt, so it is already in place when the
                // sleeping thread wakes; esperaExecucao then blocks the event thread until that
                // thread ends.
                principal.setPause(true);
                esperaExecucao();
            }
        });
        this.btNext = botao("Next", 510, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Stepping past the end of a run first builds a fresh Principal from the fields
                // and clears its end flag, so Next can start a run without Play; each step runs on
                // the event thread.
                if (principal.getFimExecucao()) {
                    novaExecucao();
                    principal.setFimExecucao(false);
                }
                principal.next();
            }
        });
        this.btPrev = botao("Prev", 600, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                principal.prev();
            }
        });
        this.btStop = botao("Stop", 690, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // End flag, then join, then clear: clearing only after the thread has stopped
                // keeps a last clock from refilling the stages, and the flag left true makes the
                // next Play or Next build a new Principal.
                principal.setFimExecucao(true);
                esperaExecucao();
                principal.novoPipeline();
            }
        });
    }

    /**Começa uma execução, ou continua a que foi pausada, numa thread própria.**/
    private void play() {
        // A second Play while a run thread is alive is ignored, so two threads never clock the
        // same Principal.
        if (this.execucao != null && this.execucao.isAlive())
            return;
        // A paused run keeps its Principal and resumes on it; only an ended run is rebuilt.
        if (this.principal.getFimExecucao())
            novaExecucao();
        this.principal.setTempoClock((Integer) this.spTempoClock.getValue());
        // A new Thread is needed each time because a finished Thread cannot be restarted.
        this.execucao = new Thread(this.principal);
        this.execucao.start();
    }

    /**Troca o Principal por um novo, montado a partir dos campos, e a sua animação na tela.**/
    private void novaExecucao() {
        try {
            // The raw text of both time fields is passed as typed; the forwarding choices are read
            // as the boxes stand now.
            Principal novo = new Principal(this.areaPrograma.getText(), this.cbMdEx.isSelected(),
                    this.cbErEx.isSelected(), this.cbErMd.isSelected(),
                    this.tfMonociclo.getText(), this.tfPipeline.getText());
            // The old animation is removed before the new one is added, so only one Animacao is
            // ever a child of the panel.
            this.remove(this.principal.ani);
            novo.ani.setBounds(100, 0, 600, 170);
            this.add(novo.ani);
            this.principal = novo;
            this.repaint();
        } catch (IOException e) {
            // On a read failure the old Principal and its animation stay in place, and the only
            // sign is this console line.
            System.out.println("Erro ao ler o programa: " + e.getMessage());
        }
    }

    /**Acorda a thread da execução do seu intervalo de clock e espera que ela pare.**/
    private void esperaExecucao() {
        // Before the first Play there is no thread; after a thread has finished, interrupt has no
        // effect and join returns at once.
        if (this.execucao == null)
            return;
        this.execucao.interrupt();
        try {
            this.execucao.join();
        } catch (InterruptedException e) {
            // Restores the caller's interrupt status instead of discarding it; the join is then
            // abandoned without waiting further.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Labels are 20 pixels high at the given position and width.
     */
    private void rotulo(String texto, int x, int y, int largura) {
        JLabel rotulo = new JLabel(texto);
        rotulo.setBounds(x, y, largura, 20);
        this.add(rotulo);
    }

    /**
     * Check boxes are 150 by 22 pixels, stacked 25 pixels apart by the constructor.
     */
    private JCheckBox caixa(String texto, int x, int y) {
        JCheckBox caixa = new JCheckBox(texto);
        caixa.setBounds(x, y, 150, 22);
        this.add(caixa);
        return caixa;
    }

    /**
     * Text fields share one column at x 660, 80 pixels wide, lined up with the labels at x 500.
     */
    private JTextField campo(String valor, int y) {
        JTextField campo = new JTextField(valor);
        campo.setBounds(660, y, 80, 22);
        this.add(campo);
        return campo;
    }

    /**
     * All buttons sit on the row at y 300, 85 pixels wide; the constructor steps x by 90, from 330
     * to 690.
     */
    private JButton botao(String texto, int x, ActionListener acao) {
        JButton botao = new JButton(texto);
        botao.setBounds(x, 300, 85, 26);
        botao.addActionListener(acao);
        this.add(botao);
        return botao;
    }
}
