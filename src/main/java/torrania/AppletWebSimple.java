package torrania;

import java.awt.Container;

import javax.swing.JApplet;

/**Classe usada para gerar appletWeb.**/
public class AppletWebSimple extends JApplet {
     /**
      * Variaveis usadas para especificar o tamanho padrão do panel.
      **/
    private int width = 500;
    private int height = 500;

    @Override
    public void init() {
        System.out.println("**INICIALIZADO**");
        String request;

        // Retorna o valor do parâmetro request passado para o applet
        request = getParameter("width");
        // Both parameters are optional. When one is absent the default of 500 stays, and a
        // non-numeric value throws NumberFormatException out of init before the panel is built.
        if(request!=null) 
            this.width = Integer.parseInt(request);

        request = getParameter("height");
        if(request!=null) 
            this.height = Integer.parseInt(request);

        iniciarPainel();
    }
    /**
     * Inicializa o componentes do simulador.
     *
     **/
    private void iniciarPainel() {
       Container panel = getContentPane();
       setSize(this.width, this.height);
       // Any failure while building the simulator is only printed, which leaves the applet with no
       // content and no menu.
       try {
             Simulador sim = new Simulador();
             panel.add(sim);
             this.setJMenuBar(sim.jMenuBar4);
       }catch(Exception e){System.out.println("Deu erro..."+e.getMessage()+"|");}
    }
}
