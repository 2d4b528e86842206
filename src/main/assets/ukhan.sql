CREATE TABLE Category (Id INTEGER PRIMARY KEY, Name TEXT, IsHindi TEXT, IsShow TEXT);
CREATE TABLE Ukhan (Id INTEGER PRIMARY KEY, CatId INTEGER, Name TEXT, Meaning TEXT, IsNew TEXT);
CREATE TABLE UserCount (FeedBackCount INTEGER, IsReviewDone INTEGER, AddCount INTEGER);
INSERT INTO UserCount VALUES (0, 0, 0);
INSERT INTO Category VALUES
(1, 'बुद्धि र ज्ञान', '0', '0'),
(2, 'परिश्रम र कर्म', '0', '0'),
(3, 'समाज र व्यवहार', '0', '0'),
(4, 'विविध', '0', '1');
INSERT INTO Ukhan VALUES
(1, 1, 'नाच्न नजान्ने आँगन टेढो', 'Blaming others for a lack of skill.', '0'),
(2, 1, 'बाँदरको हातमा नरिवल', 'A precious thing in hands that cannot value it.', '0'),
(3, 1, 'हुने बिरुवाको चिल्लो पात', 'Talent shows early.', '1'),
(4, 2, 'जस्तो कर्म, उस्तै फल', 'As you sow, so shall you reap.', '0'),
(5, 2, 'थोपा थोपा गरी घैंटो भरिन्छ', 'Little by little, much is gathered.', '1'),
(6, 2, 'हात्ती छिर्यो, पुच्छर अड्कियो', 'The big task is done, a small part is stuck.', '0'),
(7, 3, 'जसको लाठी उसको भैंसी', 'Might is right.', '0'),
(8, 3, 'धेरै जोगी मठ बिग्रन्छ', 'Too many cooks spoil the broth.', '0'),
(9, 3, 'एक कान दुई कान मैदान', 'A secret once told spreads everywhere.', '1'),
(10, 4, 'नभएको मामा भन्दा कानो मामा जाती', 'Something is better than nothing.', '0'),
(11, 4, 'आफ्नो आङको भैंसी देख्दैन, अर्काको आङको जुम्रा देख्छ', 'Seeing small faults in others, not big ones in oneself.', '0'),
(12, 4, 'खाने मुखलाई जुँगाले छेक्दैन', 'Nothing stops the determined.', '0');
