// Stand-in for the browser's Java plug-in or an applet viewer, which these machines cannot have.
// It is not part of the simulator: it gives AppletWebSimple its parameters from the command line
// (name=value, e.g. width=800 height=430), calls init() and start(), and shows the applet in a
// window of the size that the applet asks for. Run after the build:
//   java -cp target/classes stubs/HospedeApplet.java width=800 height=430
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import torrania.AppletWebSimple;

public class HospedeApplet implements AppletStub {

    private final Map<String, String> parametros = new HashMap<>();
    private final JFrame janela = new JFrame(":: WebSimple-MIPS applet ::");

    public static void main(String[] args) {
        HospedeApplet hospede = new HospedeApplet();
        for (String arg : args) {
            String[] par = arg.split("=", 2);
            hospede.parametros.put(par[0], par.length > 1 ? par[1] : "");
        }
        AppletWebSimple applet = new AppletWebSimple();
        applet.setStub(hospede);
        applet.init();
        applet.start();
        hospede.janela.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        hospede.janela.getContentPane().add(applet);
        hospede.janela.pack();
        hospede.janela.setVisible(true);
    }

    @Override
    public String getParameter(String name) {
        return this.parametros.get(name);
    }

    @Override
    public void appletResize(int width, int height) {
        this.janela.getContentPane().setPreferredSize(new Dimension(width, height));
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public URL getDocumentBase() {
        return null;
    }

    @Override
    public URL getCodeBase() {
        return null;
    }

    @Override
    public AppletContext getAppletContext() {
        return null;
    }
}
