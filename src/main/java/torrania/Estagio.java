/*
 * Represents one pipeline stage: a name plus the Instrucao currently in it, together with a
 * builder for a gray, bordered panel that shows both. gerarInterface creates the panel and keeps
 * its instruction label and hover tag in fields, and atualizaInterface later rewrites that label
 * from the current instruction, so it must only run after gerarInterface. The stage listens to
 * mouse events on the generated panel, not on itself. Entering the panel shows the name tag,
 * moving makes the tag follow the cursor, and leaving hides it.
 */
package torrania;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**Classe de recebe nome do estagiio e instrução. Como também gera interface ilustrativa.**/
public class Estagio extends JPanel implements MouseMotionListener, MouseListener{
    
    /**
     * Variaveis usadas para montar o estagio e gerenciar mouse.
     **/
    
    private JLabel informacoes;
    /**
     * This stays null until gerarInterface runs, and each call replaces it. Updates therefore
     * reach only the most recently built panel.
     */
    private JLabel caixaInstrucao;
    private String nome;
    private Instrucao instrucao;
    
    @Override
    public void mouseDragged(MouseEvent e) {}

    @Override
    public void mouseMoved(MouseEvent e) {
        // The tag is placed 40 pixels left and 20 up from the cursor, in the generated panel's
        // coordinates.
        this.informacoes.setLocation(new Point(e.getPoint().x-40, e.getPoint().y-20));
    }

    @Override
    public void mouseClicked(MouseEvent e) {}

    @Override
    public void mouseEntered(MouseEvent e) {
        this.informacoes.setVisible(true);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        this.informacoes.setVisible(false);
    }

    @Override
    public void mousePressed(MouseEvent e) {}

    @Override
    public void mouseReleased(MouseEvent e) {}
    
    /**GERAR INTERFACE**/
    /**
    * Gera uma interface ilustrativa.
    *@param x ponto x.
    *@param y ponto y.
    *@param largura largura da interface.
    *@param altura altura da interface.
    *@return painel interface.
     **/
    public JPanel gerarInterface(int x, int y, int largura, int altura) {
        // A null layout lets the title, the instruction box and the floating tag be positioned by
        // explicit bounds.
        JPanel painel = new JPanel(null);
        painel.setBounds(x, y, largura, altura);
        painel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.BLACK));
        painel.setBackground(new Color(200, 200, 200));
        painel.addMouseListener(this);
        painel.addMouseMotionListener(this);
        JLabel tituloEstagio = new JLabel(this.nome);

        tituloEstagio.setBounds(5, 5, largura - 10, 20);
        painel.add(tituloEstagio);
        // This reads the instruction's text, so instrucao must be non-null when the panel is
        // built.
        this.caixaInstrucao = new JLabel(this.instrucao.getFonte(), SwingConstants.CENTER);
        // The box sits near the bottom: with altura 100 it spans y=60 to 90, leaving 10 pixels
        // below.
        this.caixaInstrucao.setBounds(5, altura - 40, largura - 10, 30);
        this.caixaInstrucao.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, Color.BLACK));
        this.caixaInstrucao.setFont(new Font("Arial", Font.PLAIN, 10));
        painel.add(this.caixaInstrucao);
        this.informacoes = new JLabel(this.nome, SwingConstants.CENTER);
        this.informacoes.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.BLACK));
        // The tag is narrower than the panel (70 for a width of 100) and starts hidden until the
        // mouse enters.
        this.informacoes.setSize(new Dimension(largura - 30, 20));
        this.informacoes.setVisible(false);
        painel.add(this.informacoes);
        return painel;
    }
    
    /**ATUALIZA INTERFACE**/
    /**
    *Atualiza a interface.
     **/
    public void atualizaInterface() {
        // This reads the instruction's cor field directly, so both color and text follow whatever
        // Instrucao was last passed to setInstrucao.
        this.caixaInstrucao.setForeground(this.instrucao.cor);
        this.caixaInstrucao.setText(this.instrucao.getFonte());
    }
    
    /**Construtor principal.**/
    public Estagio(String nome, Instrucao inst) {
        this.nome = nome;
        this.instrucao = inst;
    }
    
    /**Set instrução.**/
    public void setInstrucao(Instrucao inst) {
        this.instrucao = inst;
    }
    
    /**Get instrução.**/
    public Instrucao getInstrucao() {
        return this.instrucao;
    }
    
    /**Get toString.**/
    @Override
    public String toString() {
        // Like gerarInterface, this requires a non-null instrucao.
        return "Estagio = " + this.nome + ".\nInstrucao = " + this.instrucao.toString() + "\n\n";
    }
    
}
