/*
 * Holds two operand positions and a register name. conflitoEstatico is true when op2 is fewer than
 * 3 past op1, for example 5 and 7, but not 5 and 8.
 */
package torrania;

class Dependencia {

    private int op1;
    private int op2;
    private String reg;

    protected Dependencia(int operando1, int operando2, String registrador) {
        this.op1 = operando1;
        this.op2 = operando2;
        this.reg = registrador;
    }

    protected int getOp2() {
        return this.op2;
    }

    protected int getOp1() {
        return this.op1;
    }

    public boolean conflitoEstatico() {
        return this.op2 - this.op1 < 3;
    }

    @Override
    public String toString() {
        return "dep(" + this.op1 + "," + this.op2 + "," + this.reg + ")";
    }
}
