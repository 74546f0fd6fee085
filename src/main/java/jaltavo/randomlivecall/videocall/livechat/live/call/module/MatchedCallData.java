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
    public void setName(String name) { this.name = name; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
}
