/*
 * Draws a pipeline as a row of stage boxes on a panel with no layout manager, so each child is
 * placed by explicit bounds. The constructor has each Estagio build its box and adds a black bar
 * in each gap. atualiza then makes every stage refresh its instruction text. setAdiantamento adds
 * a colored three-bar bracket below two stages.
 */
package torrania;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;

/*** Classe responsável por mostrar a animção da simulação.**/
public class Animacao extends JPanel {
    
    private JPanel[] transicoes;
    private Dimension dimensao;
    private int distancia;
    private Estagio[] estagios;

    /**Construtor que inicializa tudo.**/
    public Animacao(Estagio[] e) {
        super(null);
        this.estagios = e;
        this.dimensao = new Dimension(100, 100);
        this.distancia = 15;

        int tam = e.length;
        // There is one connector per gap, so an empty stage array makes this size -1 and throws
        // NegativeArraySizeException.
        this.transicoes = new JPanel[tam - 1];

        for (int i = 0; i < tam; i++) {
            // Boxes are 100 wide with 15 between them, starting at x=20: stage 0 at 20, stage 1 at
            // 135, stage 2 at 250.
            this.add(this.estagios[i].gerarInterface(i * (this.dimensao.width + this.distancia) + 20, 10, this.dimensao.width, this.dimensao.height));

            if (i < this.transicoes.length) {
                this.transicoes[i] = new JPanel(null);
                // The bar starts at the right edge of stage i and fills the gap: for i=0 it spans
                // x=120 to 135, where stage 1 begins.
                this.transicoes[i].setBounds(i * (this.dimensao.width + this.distancia) + this.dimensao.width + 20, this.dimensao.height / 2, this.distancia, 5);
                this.transicoes[i].setBackground(Color.BLACK);
                this.add(this.transicoes[i]);
            }
        }
    }
    
    public void atualiza(){
       for(int i = 0; i < this.estagios.length; i++) {
            this.estagios[i].atualizaInterface();
       }
    }
    
    public void setAdiantamento(int inicio, int fim, int altura, int deslocamento, Color cor){
        JPanel tra1 = new JPanel(null);
        // Arguments count stages from 1: inicio=3 gives x=295, ending at the centre (300) of stage
        // index 2. deslocamento moves the bar left.
        tra1.setBounds(inicio * (this.dimensao.width + this.distancia) - this.dimensao.width / 2 - deslocamento, this.dimensao.height, 5, altura);
        tra1.setBackground(cor);
        this.add(tra1);
        
        JPanel tra2 = new JPanel(null);
        int x = fim * (this.dimensao.width + this.distancia) - this.dimensao.width / 2 + deslocamento;
        tra2.setBounds(x, this.dimensao.height, 5, altura);
        tra2.setBackground(cor);
        this.add(tra2);
        
        JPanel tra3 = new JPanel(null);
        // With inicio=3, fim=1 and deslocamento 0 this is 235, so the bottom bar runs from x=65 to
        // 300, joining both uprights.
        int comprimento = inicio * (this.dimensao.width + this.distancia) - fim * (this.dimensao.width + this.distancia) + 5;
        tra3.setBounds(x, this.dimensao.height + altura, comprimento - (deslocamento * 2), 5);
        tra3.setBackground(cor);
        this.add(tra3);
    
    }

    /*** Main usado apenas para testes interno.**/
    public static void main(String[] args) {
        JFrame app = new JFrame(":: Pipeline ::");
        int largura = 850;
        int altura = 300;
        app.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        app.setSize(new Dimension(largura + 4 + 4, altura + 4 + 30));
        app.add(new Animacao(new Pipeline(false, false, false).getPipeline()));
        app.setVisible(true);
    }
}
