// Stand-in for the outside message codec (net.commustru, which no registry serves):
// a message type that writes itself to an Encoder and reads itself from a Decoder.
package net.commustru.fstru;

public interface FStruct
{
    void serialize(Encoder enc) throws FStruException;

    void deserialize(Decoder dec) throws FStruException;
}
