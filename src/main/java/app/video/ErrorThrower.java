/*
 * Throws a RuntimeException whose message is msg + arg1 + " " + arg2.
 */
package app.video;

public final class ErrorThrower {
    public static void throwError(String msg,int arg1,int arg2){
        String msg2=msg+arg1+" "+arg2;
        throw new RuntimeException(msg2);
    }
}
