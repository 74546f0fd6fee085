/*
 * Bean with a no-arg constructor and a getter and setter for its single video field, so it can be
 * mapped from stored data.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.module;

/** The body of a ReportUser entry written by the fake call: the reported clip. */
public class FakeCallData {
    private String video;

    public FakeCallData() {
    }

    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
}
