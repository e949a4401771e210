/*
 * Drives a simulation run: it loads assembly lines into a list, feeds them one per accepted clock
 * into a Pipeline, records what leaves WB on each clock, and at the end fills a report window and
 * offers it. executa runs clocks in a loop, sleeping tempoClock milliseconds between them, until
 * the pipeline drains or pause is set; next runs a single clock and prev undoes one. PC advances
 * only on clocks where the pipeline took the offered instruction, and past the end of the list NOP
 * fillers are offered. The Animacao is built on the pipeline's stage array and is refreshed after
 * every clock.
 */
package torrania;

import java.awt.Color;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.Vector;

class Principal implements Runnable{
        private BufferedReader br;
        private String nomeArquivo;
        private Vector<Instrucao> instrucoes;
        /**
         * Indexed by clock: entry k holds the instruction that left WB on clock k+1, and prev
         * feeds it back to restore that clock.
         */
        private Vector<Instrucao> posExecucao;
        private int PC; // program counter
        private String timeMonocycle;
        private String timePipeline;

        int clockContador;
        private Pipeline pipeline;
        private boolean primeiraInstrucao;
        private boolean fimExecucao;
        private boolean pause;
        public Animacao ani;
        private int tempoClock;
        private boolean play;
        private Relatorio relatorio;
        private FormRelatorio rel;

        private Dialog dialog;

        Principal(){
            pause = false;
            pipeline = new Pipeline( false,false,false );
            ani = new Animacao( pipeline.getPipeline() );
            PC = 0;
            clockContador = 0;
            primeiraInstrucao = false;
            instrucoes = new Vector<Instrucao>();
            posExecucao = new Vector<Instrucao>();
            nomeArquivo = "";
            fimExecucao = true;
            relatorio = new Relatorio( instrucoes );
            timeMonocycle = "";
            timePipeline = "";
            rel = new FormRelatorio();
            rel.setVisible( false );
            dialog = new Dialog();
            dialog.setVisible( false );
        }

        Principal( String buffer, boolean Md_Ex, boolean Er_Ex, boolean Er_Md,
                        String timeMonocycle, String timePipeline ) throws IOException
        {
            this.timeMonocycle = timeMonocycle;
            this.timePipeline = timePipeline;

                pause = false;
                pipeline = new Pipeline( Md_Ex, Er_Ex, Er_Md );
                ani = new Animacao( pipeline.getPipeline() );

                // Each enabled forwarding flag goes to the pipeline and also adds one drawn path
                // to the animation.
                if (Md_Ex)
                    ani.setAdiantamento( 4, 3, 40, 20, Color.BLACK);
                if (Er_Ex)
                    ani.setAdiantamento( 5, 3, 60, 0, Color.BLACK);
                if (Er_Md)
                    ani.setAdiantamento( 5, 4, 30, 20, Color.BLACK);
                
                PC = 0;
                primeiraInstrucao = false;
                instrucoes = new Vector<Instrucao>();
                posExecucao = new Vector<Instrucao>();
                nomeArquivo = buffer;
                fimExecucao = true;

                String[] instruArray = buffer.split("\n");

                // le todas as instrucoes
                for( int i=0; i < instruArray.length; i++){

                    // Empty lines, such as those left by consecutive newlines, are skipped, so the
                    // report numbers only non-blank lines.
                    if ( !instruArray[i].equals("") )
                        instrucoes.add( new Instrucao( instruArray[i])  );
                }

                // The report is built only after every line is read, because its constructor scans
                // the whole list for dependencies.
                relatorio = new Relatorio( instrucoes );

                rel = new FormRelatorio();
                rel.setVisible( false );
                dialog = new Dialog();
                dialog.setVisible( false );
        }

        public void novoPipeline(){
            pipeline.novoPipeline();
            ani.atualiza();
        }

        // Executa todas as instrucoes
        public void executa(){

            Instrucao atualIntrucao = null;
            fimExecucao = false;

                pause = false;

            // pause is cleared just above, so a pause requested before this call does not stop the
            // loop; a later setPause(true) ends it after the clock in progress.
            while( !fimExecucao && !pause ){

                // Verifica se ta no fim do codigo
                if( PC < instrucoes.size() )
                {
                    atualIntrucao = pipeline.clock( instrucoes.elementAt(PC) );
                    posExecucao.insertElementAt( atualIntrucao, clockContador );
                    ani.atualiza();
                }
                else
                {
                    // Past the end of the program, NOP fillers are offered so the instructions
                    // still inside keep moving toward WB.
                    atualIntrucao = pipeline.clock( new Instrucao( false ) );
                    posExecucao.insertElementAt( atualIntrucao, clockContador );
                    ani.atualiza();
                }

                if( primeiraInstrucao == false && !atualIntrucao.getOpcode().equals("NOP") )
                    primeiraInstrucao = true;

                // On a stalled clock PC stays put, so the same instruction is offered again on the
                // next clock.
                if ( pipeline.getII() == true )
                    PC++;

                try{
                    // An interrupted sleep is ignored and the loop goes on.
                    Thread.sleep( tempoClock );
                }catch (Exception e){};
                
                clockContador++;

                //Verica se todas BL estao a NOP
                // indica saida do algoritimo
                if( pipeline.estaVazio() == true )
                {
                    fimExecucao = true;
                    exibirRelatorio();
                }

            } // fim-while
        }

        /**
         * Same steps as one pass of executa, without the sleep; does nothing once the run has
         * ended.
         */
        public void next(){

            Instrucao atualIntrucao = null;

            if( fimExecucao == false )
            {

                if( PC < instrucoes.size() )
                {
                    atualIntrucao = pipeline.clock( instrucoes.elementAt(PC) );
                    posExecucao.insertElementAt( atualIntrucao, clockContador );
                    ani.atualiza();
                }
                else
                {
                    atualIntrucao = pipeline.clock( new Instrucao( false ) );
                    posExecucao.insertElementAt( atualIntrucao, clockContador );
                    ani.atualiza();
                }

                if( primeiraInstrucao == false && !atualIntrucao.getOpcode().equals("NOP") )
                    primeiraInstrucao = true;

                if ( pipeline.getII() == true )
                    PC++;

                clockContador++;

                //Verica se todas BL estao a NOP
                // indica saida do algoritimo
                if( pipeline.estaVazio() == true )
                {
                    fimExecucao = true;   

                    exibirRelatorio();

                }

            }
        }


        public void exibirRelatorio()
        {
            
            rel.setNumberCycles( getClocks() );
            rel.setNumberStalls( getBolhas() );
            rel.setLbInstrucoes( getNumInstrucoes() );
            rel.setCxtexto( getRelatorio() );
            // With 5 instructions and a monocycle time of 10, tm is 50; with 9 clocks and a
            // pipeline time of 2, tpp is 18, giving a speedup of about 2.78. Both strings must
            // parse as numbers, or NumberFormatException is thrown.
            double tm = getNumInstrucoes()*Double.parseDouble( timeMonocycle );
            double tpp = getClocks()*Double.parseDouble( timePipeline );
            rel.setTimePipeline( tpp );
            rel.setTimeMonocycle( tm );
           

            if( tm/tpp > 1 )
                rel.setSpeedup( tm/tpp );
            else
                rel.semSpeedup();

            // The prompt is not modal: its answer is read once it is hidden, and Sim shows the report.
            if( dialog.getComponentListeners().length == 0 )
                dialog.addComponentListener( new ComponentAdapter(){
                    // The listener-count check registers this hide listener only for the first
                    // report, so repeated runs do not stack more listeners.
                    public void componentHidden( ComponentEvent e ){ rel.setVisible( dialog.getOpcaoSim() ); }
                });
            dialog.setVisible( true );
        }


        /**
         * Clears fimExecucao so that next and executa work again after stepping back from the end;
         * PC moves back only when the undone clock had fetched an instruction.
         */
        public void prev(){

            fimExecucao = false;

            
            if( clockContador > 0 ){

                if( pipeline.prev( posExecucao.elementAt(clockContador-1) ) )
                    PC--;

                clockContador--;
                ani.atualiza();
            }

        }

    	public int getNumInstrucoes(){ return( instrucoes.size() ); }
        /**
         * With five instructions and no stalls a run ends at clockContador 10, which gives 9 here
         * and 10 - 5 - 5 = 0 bubbles below.
         */
        public int getClocks(){ return( clockContador-1 ); }
        public int getBolhas(){ return( clockContador-5-instrucoes.size() ); }

        /**
         * Lets executa run on its own thread so the caller is not blocked during the sleeps.
         */
        public void run() {
            executa();
        }

        public void setFimExecucao( boolean status )
        {
            fimExecucao = status;
        }

        public void setPause( boolean status )
        {
            pause = status;
        }

        public void setPlay( boolean status )
        {
            play = status;
        }

       public boolean getFimExecucao()
       {
           return fimExecucao;
       }

       public void setTempoClock( int tempo )
       {
           tempoClock = tempo;
       }

       public String getRelatorio()
       {
           return relatorio.getRelatorio();
       }
}
