/*
 * Moves instructions through a five-stage array (IF, ID, EX, MEM, WB), one instruction per stage,
 * one clock at a time. On each clock the control unit, built on the same stage array, says how
 * many bubbles are needed. With none, every instruction advances and a new one is fetched;
 * otherwise the front stages hold and a STALL enters EX. prev undoes one clock when given the
 * instruction that left on that clock, and estaVazio reports when only NOP or bubble entries
 * remain.
 */
package torrania;

class Pipeline
{
	private Estagio[] pipeline;
	private UnidadeControle UC;

        private boolean Md_Ex;
        private boolean Er_Ex;
        private boolean Er_Md;

	private int bolhas;
	private int saidaInstrucoes;	
	/**
	 * Set on each clock: true when the offered instruction was taken into IF, which the caller
	 * uses to decide whether to advance its program counter.
	 */
	private boolean instruInserida = false;

	Pipeline( boolean Md_Ex, boolean Er_Ex, boolean Er_Md )
	{
            this.Md_Ex = Md_Ex;
            this.Er_Ex = Er_Ex;
            this.Er_Md = Er_Md;
            
            constroiPipeline();
            bolhas = 0;
            saidaInstrucoes = 0;
            // Built after constroiPipeline, so the array it receives is already filled with NOP
            // fillers.
            UC = new UnidadeControle( pipeline,Md_Ex, Er_Ex, Er_Md );
	}
	
	private void constroiPipeline()
	{
		pipeline = new Estagio[5];

		pipeline[0] = new Estagio("IF", new Instrucao(false));
		pipeline[1] = new Estagio("ID", new Instrucao(false));
		pipeline[2] = new Estagio("EX", new Instrucao(false));
		pipeline[3] = new Estagio("MEM", new Instrucao(false));
		pipeline[4] = new Estagio("WB", new Instrucao(false));
	}

        public Instrucao clock( Instrucao novaInstru ){

            // Returns the instruction that was in WB before this clock, i.e. the one leaving the
            // pipeline.
            // Pega a instrucao ``WB``
            Instrucao instrucaoSaida = pipeline[4].getInstrucao();
            
            // Bubbles and idle stages both carry opcode NOP, so only real instructions leaving WB
            // are counted.
            if( !instrucaoSaida.getOpcode().equals("NOP") )
                saidaInstrucoes++;
            
            
            // Verifica se ha na pipeline conflitos
            bolhas = UC.avalia();

            // nao houve conflito
            if( bolhas == 0 )
            {

               // Caminha com as instrucoes
               for (int i = pipeline.length-1; i > 0; i--) {
                   // Copying from WB downward lets each stage take its predecessor's instruction
                   // before that predecessor is overwritten.
                   pipeline[i].setInstrucao( pipeline[i-1].getInstrucao() );
               }

               // POe a nova instrucao no (1 - InstruFetch)
               pipeline[0].setInstrucao( novaInstru );
               instruInserida = true;

            }
            else
            {
              
                // Caminha 1 estagio para frente apenas
                // ate o estagio (2 - EX)
               for (int i = pipeline.length-1; i > 2; i--) {
                   // Only MEM and WB take from the stage before them; IF and ID keep their
                   // instructions and novaInstru is not taken, so the caller must offer it again.
                   pipeline[i].setInstrucao( pipeline[i-1].getInstrucao() );
               }

               // Insere bolha (2 - EX)
               
               pipeline[2].setInstrucao( new Instrucao(true) );
               // The stored count is the value from avalia minus the bubble just inserted, so 2
               // becomes 1; getBolha reports this value.
               bolhas--; // decresce o numero de bolhas

               instruInserida = false;

            }

            return( instrucaoSaida );
        }

        public int getBolha(){
            return( bolhas );
        }

        public int getSaidaInstrucoes(){
            return( saidaInstrucoes );
        }

        public boolean getII()
        {
            return instruInserida;
        }
        
        public Estagio[] getPipeline()
        {
            return pipeline;
        }

        public boolean estaVazio()
        {
                for (int i = 0; i < pipeline.length; i++) {
                    // Bubbles also have opcode NOP, so a pipeline holding only STALL entries
                    // counts as empty.
                    if ( !pipeline[i].getInstrucao().getOpcode().equals("NOP") ) {
                        return false;
                    }
                }
                return true;
        }

	public void imprime()
	{
		System.out.println("\n\n");
		System.out.println("BI=>>>>>>>  " + pipeline[0].getInstrucao().toString());
		System.out.println("DI=>>>>>>>  " + pipeline[1].getInstrucao().toString());
		System.out.println("EX=>>>>>>>  " + pipeline[2].getInstrucao().toString());
		System.out.println("MD=>>>>>>>  " + pipeline[3].getInstrucao().toString());
		System.out.println("ER=>>>>>>>  " + pipeline[4].getInstrucao().toString());
		System.out.println("\n\n");
	}

	/**
	 * Puts the given instruction back into WB and moves every other instruction one stage toward
	 * IF, dropping the one in IF: stages A B C D E with X given become B C D E X. If IF, ID or EX
	 * holds a STALL, that stage takes the instruction from the stage behind it, the stages before
	 * it stay unchanged, and false tells the caller that no fetch is undone.
	 */
	public boolean prev( Instrucao novaInstrucao ) {

		Instrucao temp = pipeline[4].getInstrucao();
		pipeline[4].setInstrucao( novaInstrucao );

		Instrucao descarte;
		for (int i = pipeline.length - 2; i >= 0; i--) {

			if( pipeline[i].getInstrucao().getFonte().equals("STALL") && i < 3 ){
                pipeline[i].setInstrucao( temp );

				return( false );
            }

			descarte = pipeline[i].getInstrucao();
			pipeline[i].setInstrucao( temp );
            temp = descarte;
		}

		return( true );
	}

        /**
         * Resets every stage to a plain NOP filler without touching the bubble or output counters.
         */
        public void novoPipeline(){
            for( int i=0; i<5; i++ ){
                pipeline[i].setInstrucao( new Instrucao(false) );
            }
        }
}
