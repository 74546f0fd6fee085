/*
 * Bean mapped from stored data: every field has a getter, but setVideo is the only setter, so the
 * other fields stay as mapped.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.module;

/** A scripted partner from userRandom/{key}; also the body of a ReportUser entry. */
public class MatchedCallData {
    private String name;
    private String gender;
    private String country;
    private String image;
    private String video;

    public MatchedCallData() {
    }

    public String getName() { return name; }
    public String getGender() { return gender; }
    public String getCountry() { return country; }
    public String getImage() { return image; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
}
