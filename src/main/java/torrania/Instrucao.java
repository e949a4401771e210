/*
 * Parses one space-separated assembly line into an opcode, a destination and two operands, and
 * answers which registers the instruction reads and writes. LW and SW lines are split as "OP dest
 * offset( base )", so the offset loses its last character and the base register lands in op2. Any
 * other opcode is taken as "OP dest op1 op2". The boolean constructor builds a filler whose fields
 * all read NOP, with source text STALL for a bubble and NOP otherwise.
 */
package torrania;

import java.awt.Color;

class Instrucao
{
        public String opCode;
        private String fonte;
	private String destino;
	private String op1;
	private String op2;
	private boolean MEM;

	public Color cor;

	Instrucao( String buf )
	{
		// buf: add $3 $1 $2
		fonte = buf;
		String[] tokens = buf.split(" ");


		// charAt(1) runs outside the try, so buf needs at least two characters; the color comes
		// from the first two character codes, each reduced modulo 255.
		cor = new Color( buf.charAt( 0 ) % 255,buf.charAt( 1 ) % 255, buf.charAt( 0 ) % 255);

		try
		{
			opCode = tokens[0];
			if( opCode.equals("LW") || opCode.equals("SW") )
			{
				destino = tokens[1];
				// For "LW $1 100( $2 )" the tokens are LW, $1, 100(, $2 and ), so op1 becomes 100
				// and op2 becomes $2; the trailing token is ignored.
				op1 = tokens[2].substring(0, tokens[2].length()-1);

				op2 = tokens[3];

				MEM = true;
			}
			else
			{
				destino = tokens[1];
				op1 = tokens[2];
				op2 = tokens[3];

				MEM = false;
			}
		}
		catch(ArrayIndexOutOfBoundsException e) // Verifica se ta mal escrita a instrucao
		{
			// With fewer than four tokens only this message is printed, and any field not yet
			// assigned stays null.
			System.out.println("Erro de sintaxe codigo ASSEMBLY");
		}
	}

	Instrucao(boolean isBolha)
	{
		cor = Color.BLACK;

		opCode = "NOP";
		destino = "NOP";
		op1 = "NOP";
		op2 = "NOP";

		if ( isBolha )
			fonte = "STALL";
		else
			fonte = "NOP";

		MEM = false;
	}

        public String getFonte(){
            return fonte;
        }
        
	public String toString()
	{
		if( MEM )
			return "OPCode = "+ opCode + ".\tDestino = " + destino + ".\tOffSet = " + op1 + ".\tOP2 = " + op2 + ".\n";
		else
			return "OPCode = "+ opCode + ".\tDestino = " + destino + ".\tOP1 = " + op1 + ".\tOP2 = " + op2 + ".\n";
	}
	
	public String getOpcode()	{ return opCode; }
	public String getOp1()		{ return op1; }
	public String getOp2()		{ return op2; }
	public String getDest()		{ return destino; }
	/**
	 * A non-memory instruction reads op1 and op2, SW reads the stored register in destino and its
	 * base in op2, and LW reads only its base.
	 */
	public boolean existeRead( String registrador )
	{
		if( !MEM )
			return (op1.equals(registrador) || op2.equals(registrador)); // _____ = W[destino]
		else
		{
			if( opCode.equals("SW") )
				return (destino.equals(registrador) || op2.equals(registrador)); // W[op1(op2)] = destino
			else
				return op2.equals(registrador); // _____ = op1(op2)
		}
	}

	/**
	 * SW is the only opcode that never reports a write; every other opcode writes destino.
	 */
	public boolean existeWrite( String registrador )
	{
		if( !MEM )
			return registrador.equals(destino); // _____ = W[destino]
		else
		{
			if( opCode.equals("SW") )
				return false; // W[op1(op2)]
			else
				return registrador.equals(destino); // _____ = op1(op2)
		}
	}

	public boolean MEM() { return MEM; }
}
