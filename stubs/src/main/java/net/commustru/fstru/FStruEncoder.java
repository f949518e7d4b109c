// Stand-in for the outside message codec (net.commustru, which no registry serves):
// the encoder that the program creates; finish() completes the message and
// toByteArray() gives its BER bytes.
package net.commustru.fstru;

public class FStruEncoder extends Encoder
{
    public FStruEncoder()
    {
    }

    public void finish() throws FStruException
    {
        closeAll();
    }

    public byte[] toByteArray()
    {
        return bytes();
    }
}
