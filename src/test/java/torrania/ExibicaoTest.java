/*
 * Checks three display paths outside the simulator panel: starting the applet through a stub,
 * showing and hiding a stage's name label on mouse enter and exit, and the stand-alone window of
 * Animacao. The applet test installs a permissive SecurityManager around init and removes it
 * afterwards. The last test reuses SimuladorTest's helpers to read the five stage boxes.
 */
package torrania;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.security.Permission;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/** The applet start, the stage-name label and Animacao's own window. */
class ExibicaoTest {

    /**
     * Feeds the applet its parameters from the map through an anonymous AppletStub and runs init
     * only, never start; the URL and context getters return null.
     */
    static AppletWebSimple iniciar(Map<String, String> parametros) {
        AppletWebSimple applet = new AppletWebSimple();
        applet.setStub(new AppletStub() {
            public String getParameter(String nome) { return parametros.get(nome); }
            public void appletResize(int largura, int altura) { }
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            public AppletContext getAppletContext() { return null; }
        });
        applet.init();
        return applet;
    }

    @Test
    @SuppressWarnings("removal")
    void appletMontaOPainelComMenuNoTamanhoPedidoEMantemOSecurityManager() {
        // Both checkPermission overrides do nothing, so every permission check passes while this
        // manager is installed, including a later setSecurityManager call.
        SecurityManager gerente = new SecurityManager() {
            public void checkPermission(Permission p) { }
            public void checkPermission(Permission p, Object contexto) { }
        };
        System.setSecurityManager(gerente);
        AppletWebSimple applet;
        try {
            applet = iniciar(Map.of("width", "800", "height", "430"));
            // Proves that init left this manager in place; the finally block removes it again so
            // other tests run without one.
            assertSame(gerente, System.getSecurityManager());
        } finally {
            System.setSecurityManager(null);
        }
        Simulador sim = (Simulador) applet.getContentPane().getComponent(0);
        assertSame(sim.jMenuBar4, applet.getJMenuBar());
        assertEquals(new Dimension(800, 430), applet.getSize());
        // With no width or height parameters the applet takes a size of 500 by 500.
        assertEquals(new Dimension(500, 500), iniciar(Map.of()).getSize());
    }

    @Test
    void nomeDoEstagioApareceAoEntrarESomeAoSair() {
        JPanel caixa = new Estagio("EX", new Instrucao(false)).gerarInterface(0, 0, 100, 100);
        // In a stage box, child 2 is the name label, while child 1 holds the instruction text that
        // SimuladorTest.caixas reads.
        JLabel nome = (JLabel) caixa.getComponent(2);
        // Point (50,50) lies inside the 100 by 100 box; the exit event at x 150 lies outside it.
        caixa.dispatchEvent(new MouseEvent(caixa, MouseEvent.MOUSE_ENTERED, 0, 0, 50, 50, 0, false));
        assertTrue(nome.isVisible());
        assertEquals("EX", nome.getText());
        caixa.dispatchEvent(new MouseEvent(caixa, MouseEvent.MOUSE_EXITED, 0, 0, 150, 50, 0, false));
        assertFalse(nome.isVisible());
    }

    @Test
    void animacaoMainMostraOsCincoEstagios() {
        Animacao.main(new String[0]);
        JFrame janela = null;
        // Picks the visible frame by its title; if several match, the last one in getFrames wins.
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && ":: Pipeline ::".equals(f.getTitle()))
                janela = (JFrame) f;
        // caixas searches only direct children, so this also requires the Animacao to be placed
        // straight on the frame's content pane, with five NOP boxes.
        assertEquals(SimuladorTest.nops(), SimuladorTest.caixas(janela.getContentPane()));
    }
}
