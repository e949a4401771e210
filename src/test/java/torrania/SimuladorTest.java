/*
 * Drives a Simulador through its own buttons. Each click runs on the event thread through
 * invokeAndWait, and the background run is awaited by polling. Private fields of Principal and
 * FormRelatorio are read by reflection. executar chains these steps: Play, wait for the end
 * prompt, answer it, read the report. caixas reads what the animation shows. ExibicaoTest also
 * uses the caixas and nops helpers.
 */
package torrania;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The panel as Main builds it: fields set, buttons pressed, boxes read. */
class SimuladorTest {

    /**
     * The second instruction reads $1, which the first writes, so with no forwarding the control
     * unit must insert stalls.
     */
    static final String DEPENDENTE = "ADD $1 $2 $3\nADD $4 $1 $5";

    /**
     * The delay is in milliseconds; tests pass 0 to run without waiting, or 100 when they need to
     * catch a run midway.
     */
    static Simulador simulador(String programa, int tempoClock) {
        Simulador sim = new Simulador();
        sim.areaPrograma.setText(programa);
        sim.spTempoClock.setValue(tempoClock);
        return sim;
    }

    /**
     * invokeAndWait returns only after the listener has finished, so for Pause and Stop the join
     * on the run thread is already done.
     */
    static void clicar(AbstractButton botao) throws Exception {
        SwingUtilities.invokeAndWait(botao::doClick);
    }

    /**
     * Polls up to 1000 times at 10 ms, about ten seconds, then flushes the event queue so that UI
     * updates queued by the run land before the final assertion, which fails on timeout.
     */
    static void aguardar(BooleanSupplier condicao) throws Exception {
        for (int i = 0; i < 1000 && !condicao.getAsBoolean(); i++)
            Thread.sleep(10);
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(condicao.getAsBoolean());
    }

    static Object campo(Object dono, String nome) {
        try {
            // getDeclaredField looks only at the runtime class itself, so a field inherited from a
            // superclass is not found and the test fails with an AssertionError.
            Field f = dono.getClass().getDeclaredField(nome);
            f.setAccessible(true);
            return f.get(dono);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String rotulo(Object dono, String nome) {
        return ((JLabel) campo(dono, nome)).getText();
    }

    static Dialog prompt(Simulador sim) {
        return (Dialog) campo(sim.principal, "dialog");
    }

    static FormRelatorio relatorio(Simulador sim) {
        return (FormRelatorio) campo(sim.principal, "rel");
    }

    /**
     * Searches depth first in component order and returns the first button with that text, or null
     * when none matches.
     */
    static AbstractButton botao(Container raiz, String texto) {
        for (Component c : raiz.getComponents()) {
            if (c instanceof AbstractButton && texto.equals(((AbstractButton) c).getText()))
                return (AbstractButton) c;
            if (c instanceof Container) {
                AbstractButton b = botao((Container) c, texto);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    static Animacao animacao(Container tela) {
        for (Component c : tela.getComponents())
            if (c instanceof Animacao)
                return (Animacao) c;
        return null;
    }

    /** The instruction boxes of the animation that the panel shows, IF to WB. */
    static List<String> caixas(Container tela) {
        List<String> caixas = new ArrayList<>();
        // Only panels with exactly three children count as stage boxes, which skips the
        // forwarding-path drawings; for example, an animation with 12 children still yields five
        // entries.
        for (Component estagio : animacao(tela).getComponents())
            if (estagio instanceof JPanel && ((JPanel) estagio).getComponentCount() == 3)
                caixas.add(((JLabel) ((JPanel) estagio).getComponent(1)).getText());
        return caixas;
    }

    static List<String> nops() {
        return List.of("NOP", "NOP", "NOP", "NOP", "NOP");
    }

    /** Plays to the end, answers the prompt with the given button and returns the report. */
    static FormRelatorio executar(Simulador sim, String resposta) throws Exception {
        clicar(sim.btPlay);
        // The prompt appears only at the end of a run, so this waits for the whole program before
        // answering.
        aguardar(() -> prompt(sim).isVisible());
        clicar(botao(prompt(sim).getContentPane(), resposta));
        // Lets the events queued by the answer run before the report's fields are read.
        SwingUtilities.invokeAndWait(() -> { });
        return relatorio(sim);
    }

    @Test
    void mainAbreJanelaComPainelEMenu() throws Exception {
        Main.main(new String[0]);
        JFrame janela = null;
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && ":: WebSimple-MIPS ::".equals(f.getTitle()))
                janela = (JFrame) f;
        assertNotNull(janela);
        Simulador sim = (Simulador) janela.getContentPane().getComponent(0);
        assertSame(sim.jMenuBar4, janela.getJMenuBar());
        assertEquals(nops(), caixas(sim));
    }

    @Test
    void playExecutaAteOFimComAsCaixasAcompanhando() throws Exception {
        Simulador sim = simulador("ADD $1 $2 $3\nADD $6 $7 $8", 100);
        clicar(sim.btPlay);
        aguardar(() -> caixas(sim).contains("ADD $1 $2 $3"));
        aguardar(() -> prompt(sim).isVisible());
        assertEquals(nops(), caixas(sim));
        assertTrue(sim.principal.getFimExecucao());
    }

    @Test
    void cadaAdiantamentoMudaOsStalls() throws Exception {
        // Columns are program, check-box suffix, cycles and RAW stalls. Two instructions in five
        // stages take 2 + 4 = 6 cycles, and each stall adds one: no forwarding gives 8 with 2
        // stalls, and WB to EX saves one of them.
        Object[][] casos = {
            { DEPENDENTE, null, "8", "2" },
            { DEPENDENTE, "MdEx", "6", "0" },
            { DEPENDENTE, "ErEx", "7", "1" },
            { "LW $1 0( $2 )\nSW $1 0( $3 )", null, "8", "2" },
            { "LW $1 0( $2 )\nSW $1 0( $3 )", "ErMd", "6", "0" },
        };
        for (Object[] caso : casos) {
            Simulador sim = simulador((String) caso[0], 0);
            if (caso[1] != null)
                clicar((AbstractButton) campo(sim, "cb" + caso[1]));
            FormRelatorio rel = executar(sim, "Sim");
            String nome = caso[0] + " " + caso[1];
            assertEquals(caso[2], rotulo(rel, "lbNumberCycles"), nome);
            assertEquals(caso[3], rotulo(rel, "lbNumberRAWStalls"), nome);
            // Each chosen path is drawn under the stages: 5 boxes, 4 links, 3 bars a path.
            Animacao ani = animacao(sim);
            // Proves that novaExecucao swapped the animation on screen for the new Principal's.
            assertSame(sim.principal.ani, ani);
            assertEquals(caso[1] == null ? 9 : 12, ani.getComponentCount(), nome);
        }
    }

    @Test
    void pauseParaEPlayContinuaAMesmaExecucao() throws Exception {
        Simulador sim = simulador("ADD $1 $2 $3\nADD $6 $7 $8\nADD $9 $7 $8", 100);
        clicar(sim.btPlay);
        aguardar(() -> caixas(sim).contains("ADD $6 $7 $8"));
        clicar(sim.btPause);
        Principal principal = sim.principal;
        List<String> parado = caixas(sim);
        // 350 ms is more than three 100 ms clocks, so boxes that stay unchanged show that the
        // thread really stopped.
        Thread.sleep(350);
        assertEquals(parado, caixas(sim));
        assertNotEquals(nops(), parado);
        assertFalse(prompt(sim).isVisible());

        FormRelatorio rel = executar(sim, "Sim");
        // Play after Pause resumes the same Principal; three independent instructions end after 3
        // + 4 = 7 cycles.
        assertSame(principal, sim.principal);
        assertEquals("7", rotulo(rel, "lbNumberCycles"));
    }

    @Test
    void nextAvancaEPrevDesfazInclusiveABolha() throws Exception {
        Simulador sim = simulador(DEPENDENTE, 0);
        for (int i = 0; i < 3; i++)
            clicar(sim.btNext);
        List<String> antesDaBolha = List.of("NOP", "ADD $4 $1 $5", "ADD $1 $2 $3", "NOP", "NOP");
        assertEquals(antesDaBolha, caixas(sim));
        clicar(sim.btNext);
        // On the fourth clock the dependent ADD is held in ID, and a STALL enters EX behind the
        // writer.
        assertEquals(List.of("NOP", "ADD $4 $1 $5", "STALL", "ADD $1 $2 $3", "NOP"), caixas(sim));
        clicar(sim.btPrev);
        assertEquals(antesDaBolha, caixas(sim));
        // The second Prev undoes an ordinary clock, which puts both instructions back one stage
        // each.
        clicar(sim.btPrev);
        assertEquals(List.of("ADD $4 $1 $5", "ADD $1 $2 $3", "NOP", "NOP", "NOP"), caixas(sim));

        // Stepping on the event thread reaches the end and the prompt without waiting for it.
        for (int i = 0; i < 8 && !prompt(sim).isVisible(); i++)
            clicar(sim.btNext);
        assertTrue(prompt(sim).isVisible());
        assertEquals(nops(), caixas(sim));
    }

    @Test
    void stopEncerraAExecucaoELimpaOsEstagios() throws Exception {
        Simulador sim = simulador(DEPENDENTE, 100);
        clicar(sim.btPlay);
        aguardar(() -> caixas(sim).contains("ADD $1 $2 $3"));
        // Stop joins the thread before returning, so the stages are already cleared when the click
        // completes.
        clicar(sim.btStop);
        assertEquals(nops(), caixas(sim));
        assertTrue(sim.principal.getFimExecucao());
        Thread.sleep(300);
        assertEquals(nops(), caixas(sim));
        assertFalse(prompt(sim).isVisible());
    }

    @Test
    void fimMostraOPromptESimMostraORelatorio() throws Exception {
        // The blank line is not counted: 2 instructions. Monocycle time is 10 ns × 2 = 20.0 ns,
        // pipeline time is 2 ns × 8 cycles = 16.0 ns, and the speedup is 20 / 16 = 1.25.
        Simulador sim = simulador("ADD $1 $2 $3\n\nADD $4 $1 $5", 0);
        FormRelatorio rel = executar(sim, "Sim");
        assertTrue(rel.isVisible());
        assertEquals("8", rotulo(rel, "lbNumberCycles"));
        assertEquals("2", rotulo(rel, "lbNumberRAWStalls"));
        assertEquals("2", rotulo(rel, "lbNumberInstructions"));
        assertEquals("20.0 ns", rotulo(rel, "lbTimeProcessorMonocycle"));
        assertEquals("16.0 ns", rotulo(rel, "lbTimePipeline"));
        assertEquals("1.25", rotulo(rel, "lbSpeedup"));
        assertFalse(((JLabel) campo(rel, "lbObs")).isVisible());
        assertEquals("1. ADD $1 $2 $3\n2. ADD $4 $1 $5  dep(1,2,$1)\n",
                ((JTextArea) campo(rel, "cxTextoInstrucoesOutbuildings")).getText());

        Simulador nao = simulador(DEPENDENTE, 0);
        // Answering with the other prompt button closes the prompt and leaves the report hidden.
        assertFalse(executar(nao, "N\u00c3\u00a3o").isVisible());
        assertFalse(prompt(nao).isVisible());

        Simulador lento = simulador(DEPENDENTE, 0);
        // With 2 ns × 2 = 4 ns against 16 ns, the speedup is 0.25; the label then shows ##### and
        // lbObs appears.
        lento.tfMonociclo.setText("2");
        FormRelatorio semGanho = executar(lento, "Sim");
        assertEquals("#####", rotulo(semGanho, "lbSpeedup"));
        assertTrue(((JLabel) campo(semGanho, "lbObs")).isVisible());
    }

    @Test
    void aboutAbreECloseEsconde() throws Exception {
        Simulador sim = simulador("", 0);
        // about is static, so every panel opens the same window, and Close only hides it.
        clicar(sim.jMenuBar4.getMenu(0).getItem(0));
        assertTrue(Simulador.about.isVisible());
        clicar(botao(Simulador.about.getContentPane(), "Close"));
        assertFalse(Simulador.about.isVisible());
    }
}
